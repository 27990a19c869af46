/*
 * Starts the launcher activity under Robolectric and prints the class name and visible texts of it
 * and of every activity queued after it, for a manual run rather than an assertion.
 */
package com.pelnerio.viewerNew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * The README's start command: starts the launcher under Robolectric and prints what opens.
 * Run with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity launcher = Launcher.launch().get();
		System.out.println("started: " + launcher.getClass().getSimpleName());
		System.out.println("  texts: " + Launcher.texts(launcher.getWindow().getDecorView()));
		Intent next;
		// Takes the queued intents one at a time, building each into a set-up activity, until none
		// is left. asSubclass throws if the class named is not an Activity.
		while ((next = shadowOf(launcher).getNextStartedActivity()) != null) {
			Activity started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
			System.out.println("started: " + started.getClass().getSimpleName());
			System.out.println("  texts: " + Launcher.texts(started.getWindow().getDecorView()));
		}
	}
}
