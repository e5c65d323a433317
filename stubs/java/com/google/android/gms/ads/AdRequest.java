package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdRequest (not served here, and an ad service): an empty request.
 * Nothing is fetched, so the test devices change nothing.
 */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		/**
		 * Drops the id; the SDK records it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
