package com.zalravel.crypto.sasl;

import java.security.SecureRandom;

import app.avatar.Account2;
import digest.Sha1Hash;
import mac.HmacGenerator;
import xml.TagReader;

public class ScramSha1Mechanism extends ScramMechanism {

	// Loading this class switches the shared SCRAM hash and HMAC to SHA-1.
	static {
		// These fields are shared statics, so the class initialized last sets the hash for every
		// ScramMechanism.
		ScramMechanism.digest = new Sha1Hash();
		ScramMechanism.hmac = new HmacGenerator(new Sha1Hash());
	}

	public ScramSha1Mechanism(TagReader tagReader, Account2 account, SecureRandom rng) {
		super(tagReader, account, rng);
	}

	@Override
	public String getMechanismName() {
		return "SCRAM-SHA-1";
	}

	@Override
	public int getHashLength() {
		// SHA-1 produces a 20-byte digest.
		return 20;
	}
}
