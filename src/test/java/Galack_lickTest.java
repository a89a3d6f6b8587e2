/*
 * These JUnit tests drive one shared Galack_lick sketch, started once, by posting key events and
 * poking its public fields, then polling until frames show the result. Tests read their starting
 * values from the live game, since the state carries over between them. Only demarrer is ordered
 * to run first.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import processing.core.PApplet;
import processing.event.KeyEvent;

// Plays the real sketch, started once as Processing starts it, on a 1920x1080 display (Xvfb).
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class Galack_lickTest {

	static Galack_lick jeu = new Galack_lick();

	static void attendre(BooleanSupplier fait) throws InterruptedException {
		// Polls every 10 ms and fails with "trop long" after 1000 tries, about ten seconds.
		for (int i = 0; !fait.getAsBoolean(); i++) {
			assertTrue(i < 1000, "trop long");
			Thread.sleep(10);
		}
	}

	// a key pressed as Processing hands it on, then two frames for draw() to see it
	static void presser(char touche) throws InterruptedException {
		int image = jeu.frameCount;
		// The key goes in as typed, with its upper case as the key code and no native event, time
		// or modifiers.
		jeu.postEvent(new KeyEvent(null, 0, KeyEvent.PRESS, 0, touche, Character.toUpperCase(touche)));
		// Waiting until frameCount passes image + 1 means at least one whole frame has run after
		// the event was queued.
		attendre(() -> jeu.frameCount > image + 1);
	}

	// the enemy held still ahead of the ship, on its line; a new shot fired at it
	static void toucher() throws InterruptedException {
		for (Galack_lick.Tir t : jeu.tir) {
			t.tiry = jeu.height; // the shots fired before fly on out of the way
		}
		Galack_lick.Vaisseau_Mechant ennemi = jeu.Vmechant;
		ennemi.speed = 0;
		// 500 pixels ahead on the ship's own y, so the new shot meets the enemy.
		ennemi.x = jeu.x + 500;
		ennemi.y = jeu.y;
		presser(' ');
		// A hit shows only as the sketch putting a new object in Vmechant.
		attendre(() -> jeu.Vmechant != ennemi);
	}

	@BeforeAll
	static void lancer() throws InterruptedException {
		PApplet.runSketch(new String[] { "Galack_lick" }, jeu);
		attendre(() -> jeu.frameCount > 0);
	}

	@Test
	@Order(1)
	void demarrer() throws InterruptedException {
		Galack_lick.Vaisseau_Mechant ennemi = jeu.Vmechant;
		int x = ennemi.x;
		// With speed 7 after 3 frames, x must lie between width - 21 and width.
		assertTrue(x <= jeu.width && x >= jeu.width - ennemi.speed * jeu.frameCount);
		assertTrue(ennemi.y >= 10 && ennemi.y <= 900);
		assertTrue(ennemi.speed >= 5 && ennemi.speed <= 9);
		attendre(() -> ennemi.x < x);
	}

	@Test
	void deplacer() throws InterruptedException {
		int x = jeu.x, y = jeu.y;
		presser('d');
		presser('D');
		// Two presses, of 'd' and 'D', add 40, so each step is 20 pixels whatever the case.
		assertEquals(x + 40, jeu.x);
		presser('q');
		presser('s');
		assertEquals(x + 20, jeu.x);
		assertEquals(y + 30, jeu.y);
		// 'z' takes back the 30 added by 's', while 'a' leaves x at x + 20.
		presser('z');
		presser('a');
		assertEquals(x + 20, jeu.x);
		assertEquals(y, jeu.y);
	}

	@Test
	void revenir() throws InterruptedException {
		Galack_lick.Vaisseau_Mechant ennemi = jeu.Vmechant;
		// -251 sends the enemy past the left edge; its replacement appears near the right edge,
		// then moves in.
		ennemi.x = -251;
		attendre(() -> jeu.Vmechant != ennemi);
		assertTrue(jeu.Vmechant.x > jeu.width - 30);
		attendre(() -> jeu.Vmechant.x < jeu.width - 30);
	}

	@Test
	void tirer() throws InterruptedException {
		jeu.x = 100;
		jeu.y = 300;
		int n = jeu.tir.size();
		presser(' ');
		// The new shot is appended at index n.
		Galack_lick.Tir tir = jeu.tir.get(n);
		int x = tir.tirx;
		assertEquals(300, tir.tiry);
		assertTrue(x > 100 && x % 10 == 0);
		attendre(() -> tir.tirx > x);
	}

	@Test
	void toucherEnnemi() throws InterruptedException {
		int score = jeu.score;
		toucher();
		// Each hit is worth 100, so two hits add 200 below.
		assertEquals(score + 100, jeu.score);
		assertTrue(jeu.Vmechant.x > jeu.width - 30);
	}

	@Test
	void compterScore() throws InterruptedException {
		int score = jeu.score;
		toucher();
		toucher();
		assertEquals(score + 200, jeu.score);
	}
}
