package trousers.zhangzhuan.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Base64;

public class Base64EncoderTest {

	@Test
	public void encodesTheStandardAlphabetWithASpaceAfterEachRunOfFifteenGroups() {
		for (int length = 0; length <= 100; length++) {
			byte[] data = new byte[length];
			for (int i = 0; i < length; i++) {
				// Values run past 127, so the bytes are negative as well as positive, e.g. 250
				// casts to -6.
				data[i] = (byte) (i * 37 + 250);
			}
			String encoded = Base64Encoder.encode(data);
			assertEquals(Base64.getEncoder().encodeToString(data), encoded.replace(" ", ""));
			int spaces = encoded.length() - encoded.replace(" ", "").length();
			// 45 bytes encode to 60 characters, each run followed by a space even at the end: 90
			// bytes give 2.
			assertEquals("length " + length, length / 45, spaces);
			for (int at = 60; at < encoded.length(); at += 61) {
				assertEquals(' ', encoded.charAt(at));
			}
		}
	}
}
