/*
 * Walks the ringtone-making path one screen at a time: name entry with trimming and ad routing,
 * message choice, language choice including the no-name case, and speech generation with saving.
 * Each test starts its screen directly with string extras instead of tapping through from home. It
 * then reads the started intent to check the next screen and the extras handed on. The ad test
 * swaps the config between its parts, while the tap counter keeps rising from part to part.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AdManager;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

public class RingtoneFlowTest extends AppTestBase {

    private static Intent enterName(EnterNameActivity screen, String name) {
        // Writes into the field the activity keeps; the returned intent is whatever the Next tap
        // started.
        screen.nameEditText.setText(name);
        return click(screen, R.id.btnNext);
    }

    /** A blank entry shows the info dialog, and the screen stays. */
    private static void assertRefusedBlank(Activity screen, Intent opened) {
        assertNull(opened);
        // The dialog checked is the most recently created AlertDialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aNameGoesTrimmedToTheMessageScreen() {
        EnterNameActivity screen = start(EnterNameActivity.class);
        // "   " trims to nothing and is refused without counting a tap.
        assertRefusedBlank(screen, enterName(screen, "   "));
        // "  Alice " trims to "Alice", the value checked below.
        Intent opened = enterName(screen, "  Alice ");
        assertEquals("SelectRingTextActivity", screenOf(opened));
        assertEquals("Alice", opened.getStringExtra("name"));
        // Forwarding a name finishes the entry screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void enterNameAdRules() throws Exception {
        // Every admobCount-th tap goes through the shown AdMob interstitial's listener.
        SplashActivity.appConfig = config("admobCount", "1");
        EnterNameActivity screen = start(EnterNameActivity.class);
        // The returned interstitial is kept, so the test can see the callback replace it.
        Object shown = AdManager.loadAdMobInterstitial(screen);
        idle();
        // Tap 1 with admobCount 1: 1 % 1 == 0, so the loaded AdMob ad is shown and its listener
        // opens the next screen with the trimmed "Bob".
        assertEquals("Bob", enterName(screen, " Bob").getStringExtra("name"));
        // After the ad, the callback loads a new interstitial, so the static no longer holds the
        // shown one.
        assertNotSame(shown, AdManager.adMobInterstitial);
        // The ad path finishes the screen just as the direct path does.
        assertTrue(screen.isFinishing());

        // Else every fbadCount-th tap goes through the Facebook one, only when it is enabled.
        SplashActivity.appConfig = config("admobCount", "5", "fbadCount", "1");
        // Tap 2 now: 2 % 5 is 2, so the AdMob branch is skipped and 2 % 1 == 0 takes the Facebook
        // branch.
        screen = start(EnterNameActivity.class);
        AdManager.getInstance().loadFacebookInterstitial(screen);
        idle();
        // Read from the static after loading, because the load call's result is not used here.
        shown = AdManager.facebookInterstitial;
        assertEquals("SelectRingTextActivity", screenOf(enterName(screen, "Bob")));
        // Showing the Facebook ad led to a new one being loaded in its place.
        assertNotSame(shown, AdManager.facebookInterstitial);

        SplashActivity.appConfig = config("admobCount", "5", "fbadCount", "1", "isFbEnable", "0");
        // Tap 3: 3 % 1 == 0, but isFbEnable "0" blocks the Facebook branch, so the ad stays loaded
        // and unshown.
        screen = start(EnterNameActivity.class);
        AdManager.getInstance().loadFacebookInterstitial(screen);
        idle();
        assertEquals("SelectRingTextActivity", screenOf(enterName(screen, "Bob")));
        assertTrue("the Facebook ad was not shown", AdManager.facebookInterstitial.isAdLoaded());

        // No ad id: no interstitial is loaded, and the tap goes straight on.
        SplashActivity.appConfig = config("admobCount", "1", "amb_inter_id", "");
        // Cleared so tap 4 finds no AdMob ad ready and must request one.
        AdManager.adMobInterstitial = null;
        screen = start(EnterNameActivity.class);
        // Tap 4 with admobCount 1 reaches the AdMob branch, finds nothing loaded and moves
        // straight on.
        assertEquals("SelectRingTextActivity", screenOf(enterName(screen, "Bob")));
        assertNull(AdManager.adMobInterstitial);
    }

    @Test
    public void aTappedMessageIsCheckedAndGoesOnWithTheName() {
        SelectRingTextActivity screen = start(SelectRingTextActivity.class, "name", "Alice");
        // Next before any pick sees an empty box and is refused.
        assertRefusedBlank(screen, click(screen, R.id.btnNext));
        RecyclerView list = screen.findViewById(R.id.rcList);
        // Tapping row 1 copies callMessages[1] into the static text box; idle() lets the list
        // redraw its check marks.
        list.getChildAt(1).performClick();
        idle();
        assertEquals(AppUtils.callMessages[1], SelectRingTextActivity.textInput.getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imgRight).getVisibility());
        // Only the tapped row shows the check mark.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.imgRight).getVisibility());
        Intent opened = click(screen, R.id.btnNext);
        assertEquals("SelectRingtoneActivity", screenOf(opened));
        assertEquals("Alice", opened.getStringExtra("name"));
        // The message goes on exactly as listed, so this entry has no surrounding spaces to trim.
        assertEquals(AppUtils.callMessages[1], opened.getStringExtra("textlines"));
    }

    @Test
    public void aTappedLanguageIsCheckedAndNextOpensGeneration() {
        SelectRingtoneActivity screen = start(SelectRingtoneActivity.class, "name", "Alice", "textlines", "Hey PickUp My Call");
        RecyclerView list = screen.findViewById(R.id.rcList);
        // Tapping row 2 stores index 2 in the static that GenerateRingToneActivity reads.
        list.getChildAt(2).performClick();
        idle();
        assertEquals(2, AppUtils.selectedLanguageIndex);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imgRight).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.imgRight).getVisibility());
        Intent opened = click(screen, R.id.btnNext);
        assertEquals("GenerateRingToneActivity", screenOf(opened));
        assertEquals("Alice", opened.getStringExtra("name"));
        assertEquals("Hey PickUp My Call", opened.getStringExtra("textlines"));
        // Unlike the message screen, the language screen finishes once it moves on.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutANameTheLanguageScreenOnlyCloses() {
        SelectRingtoneActivity screen = start(SelectRingtoneActivity.class, "textlines", "Hey PickUp My Call");
        // Without a name extra the Next button reads "Okay".
        assertEquals("Okay", ((Button) screen.findViewById(R.id.btnNext)).getText().toString());
        // The tap starts nothing and only closes the screen.
        assertNull(click(screen, R.id.btnNext));
        assertTrue(screen.isFinishing());
        screen = start(SelectRingtoneActivity.class);
        // The toolbar's up arrow also closes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue("the up arrow goes back", screen.isFinishing());
    }

    @Test
    public void generationSpeaksInTheChosenLanguageAndSavesAWavFile() {
        // Set directly, without the language screen; entry 2 of AppUtils.languages is expected to
        // name FRENCH, and the shadow is told that language is available.
        AppUtils.selectedLanguageIndex = 2;
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
        GenerateRingToneActivity screen = start(GenerateRingToneActivity.class, "name", "Alice", "textlines", "Hey PickUp My Call");
        assertEquals("Alice Hey PickUp My Call", ((TextView) screen.findViewById(R.id.txtText)).getText().toString());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test fires the init callback with SUCCESS so that setLanguage runs.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.FRENCH, shadowOf(tts).getCurrentLanguage());
        click(screen, R.id.btnPlay);
        assertEquals("Alice Hey PickUp My Call", shadowOf(tts).getLastSpokenText());
        click(screen, R.id.btnSave);
        // The file name is the name extra plus ".wav" inside the folder the screen creates.
        File saved = new File(Environment.getExternalStorageDirectory(), "ZenbeTia/Alice.wav");
        assertTrue(saved.isFile());
        // The success toast includes the full path of the saved file.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved.getAbsolutePath()));
    }
}
