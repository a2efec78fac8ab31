/*
 * Runs under Robolectric to check that the generated R class agrees with the packaged resources.
 * It reflects over each nested R class and, for every field, asks Resources for the type and entry
 * name behind the id. It then spot-checks a few concrete values, a raw file and the splash theme's
 * resolved attributes.
 */
package com.syvotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  @Test
  public void everyIdInRResolvesToItsResource() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Resources res = app.getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // The fields are static, so a null receiver reads the id.
        int id = field.getInt(null);
        // Style names contain dots but their R fields use underscores, so for example
        // Theme_App_SplashScreen is compared as Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        assertEquals(name, res.getResourceEntryName(id));
      }
    }
    assertEquals("app", app.getString(R.string.app_name));
    assertEquals(0xFF023C69, app.getColor(R.color.colorPrimary));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertNotNull(app.getDrawable(R.drawable.splashscreen_logo));
    try (InputStream keep = res.openRawResource(R.raw.keep)) {
      // Only the first byte is read, and it must be '<'.
      assertEquals('<', keep.read());
    }
    app.setTheme(R.style.Theme_App_SplashScreen);
    TypedValue value = new TypedValue();
    // With resolveRefs true, resourceId ends on the referenced color resource rather than an
    // attribute.
    app.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
    assertEquals(R.color.splashscreen_background, value.resourceId);
    app.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
    assertEquals(R.color.colorPrimary, value.resourceId);
    assertEquals("app", app.getPackageManager().getApplicationLabel(app.getApplicationInfo()));
  }
}
