#!/bin/bash
# Called by pom.xml (generate-sources): puts the support library's AARs on the class paths, makes
# R for the app and every library package with Debian's aapt, and the resources APK that
# Robolectric reads through com/android/tools/test_config.properties.
set -e
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/r-gen" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/r-gen" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=()
pkgs=()
for f in $(cd "$T/aar-main" && find . -name '*.aar' | sort); do
  d="$T/aar/${f%.aar}"
  mkdir -p "$d"
  unzip -qo "$T/aar-main/$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
# Robolectric's own AARs (androidx.test) go on the test class path only.
for f in $(cd "$T/aar-test" && find . -name '*.aar'); do
  if [ ! -f "$T/aar-main/$f" ]; then
    unzip -p "$T/aar-test/$f" classes.jar > "$T/aar/test.jar"
    unzip -qo "$T/aar/test.jar" -d "$T/test-classes"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" -A src/main/assets -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/r-gen" -F "$T/resources.ap_"
# aapt also writes a Manifest.java for the declared permission; the app keeps its own.
(cd "$T/r-gen" && find . -name R.java -exec cp --parents {} "$T/generated-sources/r" \;)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.mivovo.abrajhoroscope
EOF
