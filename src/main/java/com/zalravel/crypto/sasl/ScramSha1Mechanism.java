/*
 * Configures the SCRAM mechanism to use SHA-1, with its hash and HMAC objects set in the instance
 * initializer, which runs after the superclass constructor returns.
 */
package com.zalravel.crypto.sasl;

import java.security.SecureRandom;

import app.avatar.Account2;
import digest.Sha1Hash;
import mac.HmacGenerator;
import xml.TagReader;

public class ScramSha1Mechanism extends ScramMechanism {

	// This mechanism hashes and signs with SHA-1.
	{
		digest = new Sha1Hash();
		hmac = new HmacGenerator(new Sha1Hash());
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
		// A SHA-1 digest is 20 bytes, which is 160 bits.
		return 20;
	}
}
