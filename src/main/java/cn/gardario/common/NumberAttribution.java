/*
 * Looks up where a Chinese mobile number is registered and which carrier it belongs to. init must
 * run first: it reads a packed binary stream once into static lists of first- and second-level
 * place names and number records, each record tied to a 16-bit city code. The public getters clean
 * and validate an 11-digit number and take its carrier from prefix regexes. They take its location
 * by matching digits two to seven against the records, then join both parts with a space. All
 * state is static and shared by every caller.
 */
package cn.gardario.common;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class NumberAttribution {
	private static final int TYPE_CITY1 = 1;
	private static final int TYPE_CITY2 = 2;
	private static final int TYPE_NUMBER = 3;

	/**
	 * Names indexed by bits 10 to 15 of a city code; mCity2 holds names indexed by its low 10
	 * bits.
	 */
	private static ArrayList mCity1 = new ArrayList();
	private static ArrayList mCity2 = new ArrayList();
	/**
	 * Parallel to mCityCode: entry i holds the packed nibble bytes of one record, and mCityCode
	 * entry i holds the code its numbers map to.
	 */
	private static ArrayList mNumberBytes = new ArrayList();
	private static ArrayList mCityCode = new ArrayList();

	/**
	 * Cleared by read when the data is missing or a record is malformed, after which
	 * getAttribution returns an empty string.
	 */
	private static boolean mFileExist = true;

	/**
	 * Each pattern is a three-digit prefix plus eight digits, eleven characters in all, so on an
	 * 11-digit input find can only match the whole number.
	 */
	private static final String CHINA_MOBILE_CARRIER_REGEX = "(134|135|136|137|138|139|147|150|151|152|157|158|159|182|183|187|188)([0-9]{8})";
    private static final String CHINA_UNICOM_CARRIER_REGEX = "(130|131|132|155|156|185|186)([0-9]{8})";
    private static final String CHINA_TELECOM_CARRIER_REGEX = "(133|153|180|189)([0-9]{8})";
	/**
	 * Expects a 7-character prefix starting with '1' and returns "" otherwise, or when no record
	 * holds the number.
	 */
	private static String getAttribution(String phoneNumber) {
		if (phoneNumber.length() != 7 || phoneNumber.charAt(0) != '1'
				|| !mFileExist) {
			return "";
		}
		// Drops the leading '1' and reads the six remaining digits as a decimal int of at most
		// 999999, which fits in 20 bits; a non-digit leaves the value at 0.
		phoneNumber = phoneNumber.substring(1, 7);

		int numberBinary = 0;
		try {
			numberBinary = Integer.parseInt(phoneNumber);
		} catch (NumberFormatException exception) {
		}
		// Splits the value into five 4-bit nibbles, high to low; for "1380000", 380000 is 0x5CC60,
		// giving 5, 12, 12, 6, 0.
		byte first = (byte) ((numberBinary >> 16) & 0x0f);
		byte second = (byte) ((numberBinary >> 12) & 0x0f);
		byte third = (byte) ((numberBinary >> 8) & 0x0f);
		byte fourth = (byte) ((numberBinary >> 4) & 0x0f);
		byte fifth = (byte) ((numberBinary) & 0x0f);

		// Scans records in load order and returns the first match, so an earlier record wins over
		// a later one holding the same value.
		for (int i = 0; i < mNumberBytes.size(); i++) {
			byte numberByte[] = (byte[]) mNumberBytes.get(i);

			// Entries are packed as consecutive groups of five 4-bit nibbles
			for (int k = 0; k + 5 <= numberByte.length * 2; k += 5) {
				// k counts nibbles: an even k starts on the high half of byte k/2, and the bound k
				// + 5 <= 2 * length keeps byte m + 2 inside the array.
				if ((k % 2) == 0) {
					int m = k / 2;
					if (((numberByte[m] >> 4) & 0x0f) == first
							&& ((numberByte[m]) & 0x0f) == second
							&& ((numberByte[m + 1] >> 4) & 0x0f) == third
							&& ((numberByte[m + 1]) & 0x0f) == fourth
							&& ((numberByte[m + 2] >> 4) & 0x0f) == fifth) {
						return getCitys((Integer) mCityCode.get(i));
					}
				} else {
					// An odd k starts on the low half of byte (k - 1) / 2, so the group ends on
					// the low half of byte m + 2.
					int m = (k - 1) / 2;
					if (((numberByte[m]) & 0x0f) == first
							&& ((numberByte[m + 1] >> 4) & 0x0f) == second
							&& ((numberByte[m + 1]) & 0x0f) == third
							&& ((numberByte[m + 2] >> 4) & 0x0f) == fourth
							&& ((numberByte[m + 2]) & 0x0f) == fifth) {
						return getCitys((Integer) mCityCode.get(i));
					}
				}
			}
		}
		return "";
	}

	/**
	 * Cuts a longer number to its first seven digits, the prefix getAttribution matches; shorter
	 * input passes through unchanged and yields "".
	 */
	private static String getAttributionAndUploadUnkonwn(String number) {
		String numberSub = number;
		if (number.length() > 6) {
			numberSub = numberSub.substring(0, 7);
		}
		return getAttribution(numberSub);
	}

	/**
	 * Returns the location, then the short carrier name; trim drops the joining space when either
	 * part is empty.
	 */
	public static String getAttributionAndVendor(String phoneNumber) {
		String num = "";
		phoneNumber = NumberFormat.getCleanPhoneNumber(phoneNumber);
		if (phoneNumber == null || phoneNumber.equals("")
				|| phoneNumber.length() != 11 || !phoneNumber.startsWith("1")) {
			return num;
		}
		String phoneType = "";
		phoneType = getCarrierName(phoneNumber);
		String location = "";
		location = getAttributionAndUploadUnkonwn(phoneNumber);
		num = (location + " " + phoneType).trim();
		return num;
	}

	private static String getCarrierName(String phoneNumber) {
		String carrierName = "";
		PhoneCarrier carrierId = getPhoneNumberCarrierId(phoneNumber);
		switch (carrierId) {
		case CHINA_MOBILE:
			carrierName = "移动";
			break;
		case CHINA_UNICOM:
			carrierName = "联通";
			break;
		case CHINA_TELECOM:
			carrierName = "电信";
			break;
		default:
			break;
		}
		return carrierName;
	}

	/**
	 * Splits the 16-bit code so that bits 10 to 15 pick the mCity1 name and bits 0 to 9 the mCity2
	 * name; code 0x0C05 gives indices 3 and 5, joined by a space.
	 */
	private static String getCitys(int aCityCode) {
		aCityCode = aCityCode & 0xffff;
		int pIndex = aCityCode >> 10 & 0x3f;
		String city1 = String.valueOf(mCity1.get(pIndex));
		city1 = city1 + " ";
		return city1 + mCity2.get(aCityCode & 0x03ff);
	}

	/**
	 * Tests the carriers in a fixed order and keeps the first match, leaving UNKNOWN when none
	 * match; each call compiles the patterns anew.
	 */
	private static PhoneCarrier getPhoneNumberCarrierId(String phoneNumber) {
		PhoneCarrier carrierId = PhoneCarrier.UNKNOWN;
		if (Pattern.compile(CHINA_MOBILE_CARRIER_REGEX).matcher(phoneNumber).find()) {
			carrierId = PhoneCarrier.CHINA_MOBILE;
		} else if (Pattern.compile(CHINA_UNICOM_CARRIER_REGEX).matcher(phoneNumber).find()) {
			carrierId = PhoneCarrier.CHINA_UNICOM;
		} else if (Pattern.compile(CHINA_TELECOM_CARRIER_REGEX).matcher(phoneNumber).find()) {
			carrierId = PhoneCarrier.CHINA_TELECOM;
		}
		return carrierId;
	}

	private static String getPhoneNumberCarrierName(String phoneNumber) {
		String carrierName = "";
		PhoneCarrier carrierId = getPhoneNumberCarrierId(phoneNumber);
		switch (carrierId) {
		case CHINA_MOBILE:
			carrierName = "中国移动";
			break;
		case CHINA_UNICOM:
			carrierName = "中国联通";
			break;
		case CHINA_TELECOM:
			carrierName = "中国电信";
			break;
		default:
			break;
		}
		return carrierName;
	}

	/**
	 * Uses the same validation as getAttributionAndVendor, but puts the full carrier name first
	 * and the location after it.
	 */
	public static String getVendorAndAttribution(String phoneNumber) {
		String num = "";
		phoneNumber = NumberFormat.getCleanPhoneNumber(phoneNumber);
		if (phoneNumber == null || phoneNumber.equals("")
				|| phoneNumber.length() != 11 || !phoneNumber.startsWith("1")) {
			return num;
		}
		String phoneType = "";
		phoneType = getPhoneNumberCarrierName(phoneNumber);
		String phoneLocale = getAttributionAndUploadUnkonwn(phoneNumber);
		num = (phoneType + " " + phoneLocale).trim();
		return num;
	}

	/**
	 * A non-empty mCity1 skips loading, so data loads only once, and a null stream changes
	 * nothing.
	 */
	public static void init(InputStream in) {

		if (mCity1.size() > 0 || in == null) {
			return;
		}

		try {
			mFileExist = true;
			read(in);
			in.close();
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Buffers the whole stream, then parses records, each led by a head byte whose top two bits
	 * give the type: 1 and 2 append a GBK name of up to 63 bytes, 3 appends a number record, and 0
	 * marks the data invalid and stops.
	 */
	private static void read(InputStream inputStream) {
		byte chunkData[] = null;

		if (inputStream == null) {
			return;
		}

		try {
			// Reads until the end of the stream.
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte block[] = new byte[4096];
			int count;
			while ((count = inputStream.read(block)) != -1) {
				buffer.write(block, 0, count);
			}
			chunkData = buffer.toByteArray();
			inputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A read failure leaves chunkData null, which marks the data missing.
		if (chunkData == null) {
			mFileExist = false;
			return;
		}

		int index = 0;
		while (index < chunkData.length) {
			byte headByte = chunkData[index++];

			// Top two bits give the record type, the low six bits its length
			int headType = (headByte >> 6) & 0x3;

			if (TYPE_CITY1 == headType) {

				int length = headByte & 0x3f;

				if (length != 0) {
					byte str[] = new byte[length];

					// Stops parsing, leaving mFileExist unchanged, when the name would reach or
					// pass the last byte of data.
					if (index + length >= chunkData.length) {
						break;
					}

					for (int i = 0; i < length; i++) {
						str[i] = chunkData[i + index];
					}

					String city = "";
					try {
						city = new String(str, "GBK");
					} catch (UnsupportedEncodingException e) {
					}

					mCity1.add(city);
				} else {
					mCity1.add("");
				}

				// A zero length consumes only the head byte and adds an empty name, so list
				// positions stay aligned with city-code indices.
				index += length;
			} else if (TYPE_CITY2 == headType) {

				int length = headByte & 0x3f;

				if (length != 0) {
					byte str[] = new byte[length];

					if (index + length >= chunkData.length) {
						break;
					}

					for (int i = 0; i < length; i++) {
						str[i] = chunkData[i + index];
					}

					String city = "";
					try {
						city = new String(str, "GBK");
					} catch (UnsupportedEncodingException e) {
					}
					mCity2.add(city);
				} else {
					mCity2.add("");
				}

				index += length;
			} else if (TYPE_NUMBER == headType) {

				// Needs three length bytes plus at least one byte after them, or the data is
				// marked invalid.
				if (index + 3 >= chunkData.length) {
					mFileExist = false;
					break;
				}

				// Record length has 30 bits: the head's low six bits, then three big-endian bytes;
				// head 0xC0 followed by 00 00 0A gives 10 bytes.
				int numberLength = (headByte & 0x3f) << 24
						| (chunkData[0 + index] & 0xff) << 16
						| (chunkData[1 + index] & 0xff) << 8
						| (chunkData[2 + index] & 0xff);

				index += 3;

				if (index + numberLength >= chunkData.length) {
					mFileExist = false;
					break;
				}

				byte numberBytes[] = new byte[numberLength];

				System.arraycopy(chunkData, index, numberBytes, 0, numberLength);
				index += numberLength;

				// The two-byte city code must follow the nibble bytes.
				if (index + 2 > chunkData.length) {
					mFileExist = false;
					break;
				}

				byte cityIndex[] = new byte[2];
				cityIndex[0] = chunkData[index];
				cityIndex[1] = chunkData[index + 1];
				index += 2;

				// Unsigned big-endian 16-bit code; bytes 0x0C 0x05 give 0x0C05.
				int cityCode = (((int) cityIndex[0] & 0xff) << 8)
						| ((int) cityIndex[1] & 0xff);

				// Both lists grow together, so index i always pairs a record with its code.
				mNumberBytes.add(numberBytes);
				mCityCode.add(cityCode);
			} else {
				mFileExist = false;
				break;
			}
		}
	}
}
