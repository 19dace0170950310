/*
 * Holds three strings (a jrxml value, a resources value and a locale) behind plain getters and
 * setters with no parsing or checking, so each one stays null until it is set.
 */
package com.lornevex.apps.shared.generic.print.models;

public class ReportMetaInfo {
	private String jrxml;
	private String resources;
	private String locale;

	public String getJrxml() {
		return jrxml;
	}

	public void setJrxml(String jrxml) {
		this.jrxml = jrxml;
	}

	public String getResources() {
		return resources;
	}

	public void setResources(String resources) {
		this.resources = resources;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

}
