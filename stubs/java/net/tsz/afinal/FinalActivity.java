/*
 * Small working replacement for the afinal FinalActivity, written from its two users
 * (CheckCarNumFirstTimeActivity, RegisterVehicleVipActivity), which never call findViewById:
 * setContentView(int) fills their @ViewInject fields and binds the named click methods.
 */
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;

import net.tsz.afinal.annotation.view.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Unlike afinal's FinalActivity, which also injects after setContentView(View) and
 * setContentView(View, LayoutParams), only setContentView(int) injects here.
 */
public class FinalActivity extends Activity {

	/**
	 * Sets the layout, then gives each @ViewInject field of the running class the view of its id,
	 * and for a non-empty click binds a listener that calls public void click(View v).
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		for (Field field : getClass().getDeclaredFields()) {
			ViewInject inject = field.getAnnotation(ViewInject.class);
			if (inject == null) {
				continue;
			}
			View view = findViewById(inject.id());
			try {
				field.setAccessible(true);
				field.set(this, view);
			} catch (IllegalAccessException e) {
				throw new RuntimeException("cannot set field " + field.getName(), e);
			}
			String click = inject.click();
			if (view != null && click.length() > 0) {
				view.setOnClickListener(new MethodClickListener(click));
			}
		}
	}

	/**
	 * Calls the activity's public method of the given name with the clicked view.
	 */
	private class MethodClickListener implements View.OnClickListener {
		private final String methodName;

		MethodClickListener(String methodName) {
			this.methodName = methodName;
		}

		@Override
		public void onClick(View v) {
			try {
				Method method = FinalActivity.this.getClass().getMethod(methodName, View.class);
				method.invoke(FinalActivity.this, v);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(cause);
			} catch (NoSuchMethodException e) {
				throw new RuntimeException("no method public void " + methodName + "(View)", e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
