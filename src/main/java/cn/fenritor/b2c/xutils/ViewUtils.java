/*
 * Binds views to an object by reflection. The Activity form first sets the @ContentView layout,
 * and then both forms walk the object's class and its app superclasses. Each walk stores the view
 * of every @ViewInject id in its field and makes every @OnClick method the listener of its ids.
 * The forms differ only in the Finder, which looks ids up in the Activity or under the given root,
 * so the views must exist before injection.
 */
package cn.fenritor.b2c.xutils;

import android.app.Activity;
import android.view.View;

import cn.fenritor.b2c.xutils.util.LogUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;
import cn.fenritor.b2c.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * View injection: sets the @ContentView layout of an Activity, fills the @ViewInject fields and binds the
 * @OnClick methods of a handler, looking the ids up in an Activity or under a root view.
 */
public class ViewUtils {

	private interface Finder {
		View find(int id);
	}

	public static void inject(final Activity activity) {
		ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
		if (contentView != null) {
			activity.setContentView(contentView.value());
		}
		injectObject(activity, new Finder() {
			public View find(int id) {
				return activity.findViewById(id);
			}
		});
	}

	public static void inject(Object handler, final View root) {
		injectObject(handler, new Finder() {
			public View find(int id) {
				return root.findViewById(id);
			}
		});
	}

	private static void injectObject(final Object handler, Finder finder) {
		// Stops at the first class whose name starts with android. or java., so fields of app
		// superclasses are filled but framework classes are never scanned.
		for (Class<?> type = handler.getClass(); type != null && !isFramework(type); type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = finder.find(inject.value());
				// An id that is not found leaves the field as it was.
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(handler, view);
				} catch (Exception e) {
					// A failed set is only logged, and the remaining fields are still injected.
					LogUtils.e("inject " + field.getName() + ": " + e);
				}
			}
			for (final Method method : type.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				method.setAccessible(true);
				for (int id : onClick.value()) {
					View view = finder.find(id);
					if (view == null) {
						continue;
					}
					// Each id gets its own listener, and it replaces any listener the view had
					// before.
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// The method receives the clicked view, so it must take exactly
								// one View parameter. Failures are rethrown unchecked because
								// onClick cannot throw checked exceptions.
								method.invoke(handler, v);
							} catch (Exception e) {
								throw new RuntimeException(e);
							}
						}
					});
				}
			}
		}
	}

	private static boolean isFramework(Class<?> type) {
		String name = type.getName();
		return name.startsWith("android.") || name.startsWith("java.");
	}
}
