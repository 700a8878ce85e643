/*
 * Request body for a flight offers search, built through setters and turned into JSON by Gson.
 * Field names serve as keys, except reshopRequest, which is sent as isReShop. Unlike the other
 * models it is not Parcelable, so it travels only as JSON. A field never set keeps its default:
 * null for the strings, lists and currentSolution, and false for both booleans.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReshopFlightOffersRequestModel implements ProguardJsonMappable{
	@Expose
	private String cacheKey;
	@Expose
	private String itineraryId;
	@Expose
	private String priceType;
	@Expose
	private String pageName;
	@Expose
	private String searchType;
	/**
	 * The page number is kept as a String, so Gson sends it as a JSON string rather than a number.
	 */
	@Expose
	private String requestPageNum;
	@Expose
	private boolean refundableFlightsOnly;
	@Expose
	private List<ReshopFlightSegment> segments;
	/**
	 * Serialized under the key isReShop, while the getter and setter use the name reshopRequest.
	 */
	@Expose
	@SerializedName("isReShop")
	private boolean reshopRequest;
	@Expose
	private List<ReShopPaxType> paxTypeList;
	@Expose
	private ReShopCurrentSolution currentSolution;
	
	public String getCacheKey(){
		return cacheKey;
	}
	
	public void setCacheKey(String cacheKey){
		this.cacheKey = cacheKey;
	}
	
	public String getItineraryId(){
		return itineraryId;
	}
	
	public void setItineraryId(String itineraryId){
		this.itineraryId = itineraryId;
	}
	
	public String getPriceType(){
		return priceType;
	}
	
	public void setPriceType(String priceType){
		this.priceType = priceType;
	}
	
	public String getPageName(){
		return pageName;
	}
	
	public void setPageName(String pageName){
		this.pageName = pageName;
	}
	
	public String getSearchType(){
		return searchType;
	}
	
	public void setSearchType(String searchType){
		this.searchType = searchType;
	}
	
	public String getRequestPageNum(){
		return requestPageNum;
	}
	
	public void setRequestPageNum(String requestPageNum){
		this.requestPageNum = requestPageNum;
	}
	
	public boolean isRefundableFlightsOnly(){
		return refundableFlightsOnly;
	}
	
	public void setRefundableFlightsOnly(boolean refundableFlightsOnly){
		this.refundableFlightsOnly = refundableFlightsOnly;
	}
	
	public List<ReshopFlightSegment> getSegments(){
		return segments;
	}
	
	/**
	 * Stores the caller's list itself, not a copy, so changes the caller makes to that list before
	 * serialization show up in the request.
	 */
	public void setSegments(List<ReshopFlightSegment> segments){
		this.segments = segments;
	}
	
	public boolean isReshopRequest(){
		return reshopRequest;
	}
	
	public void setReshopRequest(boolean reshopRequest){
		this.reshopRequest = reshopRequest;
	}

	public List<ReShopPaxType> getPaxTypeList(){
		return paxTypeList;
	}

	public void setPaxTypeList(List<ReShopPaxType> paxTypeList){
		this.paxTypeList = paxTypeList;
	}

	public ReShopCurrentSolution getCurrentSolution(){
		return currentSolution;
	}

	public void setCurrentSolution(ReShopCurrentSolution currentSolution){
		this.currentSolution = currentSolution;
	}
}
