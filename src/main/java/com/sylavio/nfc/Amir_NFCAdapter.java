/*
 * Connects Android NFC reader mode to B4A events. Initialize builds a CardReader whose callback
 * raises eventName_transactnfc and eventName_onhcestarted, passing the IsoDep wrapped in an
 * Amir_NFCIsoDep. EnableReaderMode registers that CardReader with the activity's default
 * NfcAdapter, and DisableReaderMode removes it. When no transactnfc sub exists or it returns null,
 * the static TransactNfc runs a default exchange. It sends the data in chunks, then an
 * END_OF_COMMAND marker, then polls with get-data APDUs until the final status word arrives.
 * Initialize has to run before EnableReaderMode, because mCardReader stays null until then.
 */
package com.sylavio.nfc;

import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;

import anywheresoftware.b4a.BA;

import edu.zallanix.nfc.libhce.reader.CardReader;
import edu.zallanix.nfc.libhce.reader.TransceiveResult;

import java.io.IOException;
import java.util.Arrays;

@BA.Version(1.0f)
@BA.ShortName("Amir_NFCReader")
@BA.Author("Alex Example")


public class Amir_NFCAdapter {

	/**
	 * Polls NFC-A tags and skips the NDEF check. A caller can pass it as Flags to
	 * EnableReaderMode.
	 */
	public final static int READER_FLAGS =
			NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK;

	public CardReader mCardReader;


	public void Initialize(final BA ba, String EventName) {
		// The event suffixes appended below are lowercase, so the prefix is lowercased to match
		// them.
		final String eventName = EventName.toLowerCase(BA.cul);

		mCardReader = new CardReader(new CardReader.ReadCallBack() {
			@Override
			public String transactNfc(IsoDep isoDep, String data)throws IOException {

				if (ba.subExists(eventName+"_transactnfc")){
					Amir_NFCIsoDep isoDepA = new Amir_NFCIsoDep();
					isoDepA.setObject(isoDep);
					// A non-null return from the sub is cast to String and becomes the reply. A
					// null return falls through to the default exchange below.
					Object result = ba.raiseEvent(isoDep, eventName+"_transactnfc", isoDepA,data);
					if (result!=null)return (String) result;
				}
				return TransactNfc(isoDep,data);
			}

			@Override
			public void onHceStarted(IsoDep isoDep) {
				if (ba.subExists(eventName+"_onhcestarted")){
					Amir_NFCIsoDep isoDepA = new Amir_NFCIsoDep();
					isoDepA.setObject(isoDep);
					ba.raiseEvent(isoDep, eventName+"_onhcestarted", isoDepA);
				}
			}
		});
	}

	public void EnableReaderMode(BA ba,int Flags) {
		// getDefaultAdapter returns null on a device without NFC, and then both methods do
		// nothing.
		NfcAdapter nfc = NfcAdapter.getDefaultAdapter(ba.activity);
		if (nfc!=null) {
			nfc.enableReaderMode(ba.activity, mCardReader, Flags, null);
		}
	}

	public void  DisableReaderMode(BA ba) {
		NfcAdapter nfc = NfcAdapter.getDefaultAdapter(ba.activity);
		if (nfc!=null) {
			nfc.disableReaderMode(ba.activity);
		}
	}

	/**
	 * Raises no events, so a transactnfc handler can call it for the standard exchange without
	 * re-entering itself.
	 */
	public static String TransactNfc(IsoDep isoDep,String data) throws IOException //DONT RAISE EVENTS
	{
		String result = "";

		byte[] response;
		byte[] sendDataBuffer;
		byte[] getDataBuffer;
		TransceiveResult transceiveResult;

		//sending command

		String[] array = Amir_NFCHeaders.StringSplit255(data);

		// Each chunk carries its index x as its position in the send-data APDU. A status word
		// other than RESPONSE_SENDCOMMAND_OK does not stop the loop.
		for(int x = 0; x<array.length; x++) {
			sendDataBuffer = Amir_NFCHeaders.BuildSendDataApdu(x, array[x]);
			//sending command to emulator
			transceiveResult = TransceiveResult.get(isoDep, sendDataBuffer);
			response = transceiveResult.getStatusword();
			if(Arrays.equals(
					Amir_NFCHeaders.RESPONSE_SENDCOMMAND_OK,
					response)) {

				String readerMessageReceived = new String(
						transceiveResult.getPayload(), "UTF-8");

			}
		}

		// The marker takes the next index after the last chunk. For example, three chunks use
		// indices 0 to 2, and END_OF_COMMAND uses 3.
		sendDataBuffer = Amir_NFCHeaders.BuildSendDataApdu(
				array.length,
				"END_OF_COMMAND");

		transceiveResult = TransceiveResult.get(isoDep, sendDataBuffer);
		response = transceiveResult.getStatusword();
		if(Arrays.equals(
				Amir_NFCHeaders.RESPONSE_SENDCOMMAND_PROCESSED, response)) {

			String readerMessageReceived = new String(
					transceiveResult.getPayload(), "UTF-8");

		}



		// Repeats until the final status word arrives; any other unexpected status word ends it
		// with an IOException. Only intermediate replies add to the result.
		while(true) {

			getDataBuffer = Amir_NFCHeaders.BuildGetDataApdu();


			transceiveResult = TransceiveResult.get(isoDep, getDataBuffer);
			response = transceiveResult.getStatusword();
			if(Arrays.equals(
					Amir_NFCHeaders.RESPONSE_GETDATA_INTERMEDIATE,
					response)) {

				String readerMessageReceived = new String(
						transceiveResult.getPayload(), "UTF-8");

				result+=readerMessageReceived;

			}
			else if(Arrays.equals(
					Amir_NFCHeaders.RESPONSE_GETDATA_FINAL,
					response)) {


				break;

			}
			else {
				throw new IOException("Unexpected status word in get-data response");
			}
		}

		// Stays empty when the first get-data reply already carries the final status word.
		return result;

	}
}
