package com.privorix.standin;

/** Test-only: publishes a newer app release on the backend stand-in (op 161 / op 127 report it). */
public final class AppRelease {
	private AppRelease() {
	}

	public static void publish(int code, String name, String note) {
		BackendServer.releaseCode = code;
		BackendServer.releaseName = name;
		BackendServer.releaseNote = note;
	}
}
