/*
 * Value holder for one city-detail tab: its name, its label and icon resource ids, its target
 * class and its position. All are set in the constructor and exposed only through getters.
 */
package com.cynorix.mobile.android.citydetail;

/**
 * Provides immutable details about a city detail tab
 */
class TabDescriptor {
	private String name;
	private int labelResId;
	private Class<?> targetClass;
	private int position;
	private int iconResId;

	public TabDescriptor(String name, int labelResId, Class<?> targetClass,
			int position, int iconResId) {
		this.name = name;
		this.labelResId = labelResId;
		this.targetClass = targetClass;
		this.position = position;
		this.iconResId = iconResId;
	}

	public int getLabelResId() {
		return labelResId;
	}

	public int getIconResId() {
		return iconResId;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public int getPosition() {
		return position;
	}

	public String getName() {
		return name;
	}
}
