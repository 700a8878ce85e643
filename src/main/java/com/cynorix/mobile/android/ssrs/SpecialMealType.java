/*
 * Lists special meal codes, each paired with a readable label that value() returns; for example
 * VJML.value() gives "Jain Meal".
 */
package com.cynorix.mobile.android.ssrs;

/**
 * Enum to keep Special meal type.
 */

public enum SpecialMealType {

	BBML("Baby Meal"),
	BLML("Bland Meal"),
	CHML("Child Meal"),
	TDML("Toddler Meal"),
	DBML("Diabetic Meal"),
	GFML("Gluten Free Meal"),
	LSML("Low Salt Meal"),
	MOML("Muslim Meal"),
	VGML("Vegan Vegetarian Meal"),
	HNML("Hindu Meal"),
	LFML("Low Fat Meal"),
	VLML("Vegetarian/Lacto Meal"),
	AVML("Asian Vegetarian Meal"),
	KSML("Kosher Meal"),
	JPML("Japanese Meal"),
	VJML("Jain Meal");
	
	
	/**
	 * Display label set once by the constructor.
	 */
	private final String value;	

	SpecialMealType(String value) {
		this.value = value;
	}
	public String value() {
		return value;
	}

}
