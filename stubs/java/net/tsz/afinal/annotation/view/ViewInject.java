/*
 * Small working replacement for the afinal view-injection annotation, written from its two users
 * (CheckCarNumFirstTimeActivity, RegisterVehicleVipActivity). FinalActivity.setContentView reads it.
 */
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that FinalActivity.setContentView fills with findViewById(id). A non-empty click
 * names a public method of the activity, taking one View, that a click on that view calls.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	int id();

	/**
	 * Here only id and click; afinal also has longClick and itemClick.
	 */
	String click() default "";
}
