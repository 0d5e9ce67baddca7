package com.talvotia.trip.rent;

import com.talvotia.trip.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The rental screens' tests: answers reach the screens on the main thread as on the phone, and the cabinet's voice
 * prompts are media the phone can play.
 */
public abstract class RentTest extends AppTest {

    static {
        // Retrofit calls back on the main thread only where it finds Android ("Dalvik"); on the JVM it would answer on
        // OkHttp's threads, where the screens' toasts fail. It picks its platform once, here.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Before
    public void voicePrompts() {
        for (String voice : new String[]{"cabinetOpen", "batteryPut"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/voice/" + voice + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
    }
}
