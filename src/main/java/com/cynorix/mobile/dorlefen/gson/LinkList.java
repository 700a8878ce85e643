/*
 * Wraps a list of Link objects; the no-argument constructor starts with an empty ArrayList.
 */
package com.cynorix.mobile.dorlefen.gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Link List object.
 */
public class LinkList {

	private final List<Link> links;

	public LinkList(List<Link> links) {
		this.links = links;
	}

	public LinkList() {
		this.links = new ArrayList<>();
	}
}
