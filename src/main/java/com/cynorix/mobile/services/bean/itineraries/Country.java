/*
 * Serializable country with a code and a region that is exposed only as its name string.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Country implements Serializable {

	private static final long serialVersionUID = -1422109355745859794L;
	@Expose
	private String code;
	@Expose
	private Region region;

	public String getCode() {
		return code;
	}

	public String getRegion() {
		return region != null ? region.getName() : null;
	}

	public void setCode(String regionCode) {
		this.code = regionCode;
	}

	public void setRegion(String regionName) {
		// The Region is created on first use, so setRegion works on a Country parsed without one;
		// getRegion returns null until a region exists.
		if (region == null) {
			region = new Region();
		}
		region.setName(regionName);
	}

	private static class Region implements Serializable {

		@Expose
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String regionName) {
			this.name = regionName;
		}
	}
}
