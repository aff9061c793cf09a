/*
 * Serializable holder for one section: its number, title and first page. Equality and hash code
 * use only sessionNumber, so two items with the same number but different titles or start pages
 * are equal.
 */
package com.sytarex.RenaultLoganRepair;

import java.io.Serializable;

public class SessionItem implements Serializable {

	private Integer sessionNumber;
	private String title;
	private Integer startPage;
	
	public SessionItem(Integer sessionNumber, String title, Integer startPage) {
		super();
		this.sessionNumber = sessionNumber;
		this.title = title;
		this.startPage = startPage;
	}

	public String getTitle() {
		return title;
	}

	public Integer getStartPage() {
		return startPage;
	}

	@Override
	public boolean equals(Object obj) {
	
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SessionItem other = (SessionItem) obj;
		// Two null numbers count as equal.
		if (sessionNumber == null) {
			if (other.sessionNumber != null)
				return false;
		} else if (!sessionNumber.equals(other.sessionNumber))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
	
		final int prime = 31;
		int result = 1;
		// With a number n the hash is 31 + n.hashCode(): for 3 that is 34, and a null number gives
		// 31.
		result = prime * result
				+ ((sessionNumber == null) ? 0 : sessionNumber.hashCode());
		return result;
	}
	
	
}
