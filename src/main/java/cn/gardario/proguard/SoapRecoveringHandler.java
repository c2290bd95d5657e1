/*
 * Parses a SOAP request body and, if parsing fails, logs the failure, sanitizes the raw XML and
 * parses it once more.
 */
package cn.gardario.proguard;

import java.util.logging.Logger;

public class SoapRecoveringHandler extends SoapRequestProcessor {

	private static Logger log = Logger.getLogger(SoapRequestProcessor.class.getName());

	/**
	 * Called when the second parse also fails; by default it throws the first fault and drops the
	 * second, and an override that returns normally makes readBody return without error.
	 */
	protected void rethrowRecoveryFailure(SoapActionContext soapResponse,
			SoapProcessingException soapFault, SoapProcessingException lastCause) {
		throw soapFault;
	}

	// on failure the request body is sanitized and read a second time
	@Override
	public void readBody(SoapMessage soapRequest, SoapActionContext soapResponse) {
		SoapProcessingException soapFault = null;
		try {
			super.readBody(soapRequest, soapResponse);
		} catch (SoapProcessingException caught) {
			soapFault = caught;
			// With no body there is nothing to sanitize, so the first fault is thrown as it is.
			if (!soapRequest.hasBody()) {
				throw soapFault;
			}
			log.warning("Trying to recover from invalid SOAP XML request: "
					+ soapFault);
			String message = XmlSanitizer.sanitize(getMessageBody(soapRequest));
			try {
				soapRequest.setBody(message);
				super.readBody(soapRequest, soapResponse);
			} catch (SoapProcessingException e1) {
				rethrowRecoveryFailure(soapResponse, soapFault, e1);
			}
		}
	}

}
