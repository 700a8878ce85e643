/*
 * Fetches receipt details from the receipts URI and reports back to an SSRResponseCallback.
 * runPrivate builds the request body from the DTO, then getReceiptDetails sends it, parses the
 * reply according to the method code and always ends by calling onJSONComplete.
 */
package com.cynorix.mobile.services.bean.receipts;

import component.AppComponentProvider;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.RequestFactory;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.core.ServiceRunnable;
import com.cynorix.mobile.services.util.ServiceRequestClient;

import logging.ErrorLogger;

import java.io.IOException;

public class ReceiptsDetailsRunnable extends ServiceRunnable
{
	private final static String TAG = "ReceiptsDetailsRunnable";
	private static final String MYDELTA_WALLET_RECEIPTS_URI = "/getReceipts";
	private ReceiptsDetailsRequestDTO requestDTO;
	private String myReceiptsRequest;
			
	/**
	 * The service code stored here as the method later chooses the parser in getReceiptDetails.
	 */
	public ReceiptsDetailsRunnable(int service,ReceiptsDetailsRequestDTO requestDTO, SSRResponseCallback requester)
	{
		this.setMethod(service);
		setRequester(requester);
		setRequestDTO(requestDTO);
		setInterfaceUri(MYDELTA_WALLET_RECEIPTS_URI);
	}

	private void getReceiptDetails()
	{
		getRequester().onProgress();
		String resp = null;
		BaseResponse base_response = null;
		try
		{	
			// On an IOException or InterruptedException resp stays null. After onError, the
			// requester therefore still gets onJSONComplete, carrying a MyReceiptsResponse with
			// the default error.
			resp = ServiceRequestClient.fetchUrl(getInterfaceUri(), myReceiptsRequest,"", getConnectionTimeout(), getSocketTimeout() );
			Thread.sleep(150);
		}catch(IOException ie){
			ErrorLogger.log(TAG, ie, 6);
			getRequester().onError("IOException");
		}catch (InterruptedException ine){
			ErrorLogger.log(TAG, ine, 6);
			getRequester().onError("InterruptedException");
		}	
		// Runs before parsing, so the component provider is told of completion even if parsing
		// throws afterwards.
		AppComponentProvider.getInstance().onRunnableFinished(this);
		if (resp != null) {
			// method 2061 requests the consolidated receipts response
			if (getMethod() == 2061) {
				base_response = JSONResponseFactory.parseReceiptConsolidateResponse(resp);
			}
			else {
				base_response = JSONResponseFactory.parseReceiptDetailsResponse(resp);
			}
		}
		
		// Both a failed fetch and a null parse result end here, so the requester never receives a
		// null response.
		if(base_response == null)
		{
			base_response = new MyReceiptsResponse();
			base_response.setDefaultError();
		}

		getRequester().onJSONComplete(base_response);
	}

	public ReceiptsDetailsRequestDTO getRequestDTO()
	{
		return requestDTO;
	}

	@Override
	public void runPrivate()
	{
		myReceiptsRequest = RequestFactory.createGetReceiptsDetailsRequest(requestDTO);
		getReceiptDetails();
	}

	public void setRequestDTO(ReceiptsDetailsRequestDTO requestDTO)
	{
		this.requestDTO = requestDTO;
	}
	

}
