/*
 * Configures the SCRAM mechanism to use SHA-256, with its hash and HMAC objects set in the
 * instance initializer, which runs after the superclass constructor returns.
 */
package com.zalravel.crypto.sasl;

import java.security.SecureRandom;

import app.avatar.Account2;
import digest.Sha256Hash;
import mac.HmacGenerator;
import xml.TagReader;

public class ScramSha256Mechanism extends ScramMechanism {

	// This mechanism hashes and signs with SHA-256.
	{
		digest = new Sha256Hash();
		hmac = new HmacGenerator(new Sha256Hash());
	}

	public ScramSha256Mechanism(TagReader tagReader, Account2 account, SecureRandom rng) {
		super(tagReader, account, rng);
	}

	@Override
	public String getMechanismName() {
		return "SCRAM-SHA-256";
	}

	@Override
	public int getHashLength() {
		// A SHA-256 digest is 32 bytes, which is 256 bits.
		return 32;
	}
}
