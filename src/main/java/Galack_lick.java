/*
 * Runs a fullscreen Processing shooter: z, q, s and d move the player's ship, space fires shots
 * that fly right, and an enemy ship crosses leftward from the right edge. The sketch-level x and y
 * hold the player position, which the ship and new shots share. Enemy movement raises the retour
 * flag, and draw answers it by calling replacer. Shots detect hits by sampling the frame's pixels,
 * so the enemy must be drawn before them.
 */
import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PImage;

public class Galack_lick extends PApplet {

	Vaisseau_Gentil gentil;
	Vaisseau_Mechant Vmechant;

	PImage fond;
	ArrayList<Tir> tir = new ArrayList<Tir>();

	float r;
	float g;
	float b;
	int pixel;

	int compteur = 0;

	public void settings() {
		fullScreen();

	}

	int x;
	int y;
	public void setup() {
		fond=loadImage("fond.PNG");
		gentil = new Vaisseau_Gentil("data/gentilDroite.png", x, y);
		Vmechant = new Vaisseau_Mechant("mechant.png", width, random(10, 900));
		Vmechant.aleatoire();
	}

	public void draw() {
	
		background(fond);
		gentil.apparaitre();
		Vmechant.apparaitre();
		// move sets retour once the ship is off screen, and checking it right after lets the
		// replacement happen in the same frame.
		Vmechant.move();
		if (retour == 1) {
			Vmechant.replacer();
		}

		for (int i = 0; i < tir.size(); i++) {
			Tir t = tir.get(i);
			t.style();
			t.move();
			t.touche();
			// This is drawn inside the loop, so the score only shows once at least one shot
			// exists.
			text("Score : " + score, 100, 100);
			

		}

	}

	public void keyPressed() {

		gentil.deplacer();

		if (key == ' ') {
			tir.add(new Tir("tir_bleu.png", x, y));
		}

	}

	int vitessex = 20;
	int vitessey = 30;
	PImage ImageHero;
	String image;
	int positionx;
	int positiony;

	class Vaisseau_Gentil { 

		Vaisseau_Gentil(String image, int positionx, int positiony) {
			ImageHero = loadImage(image);
			// The class has no fields of its own, so this writes the sketch's x and y, which
			// keyPressed also uses as the shot origin.
			x = positionx;
			y = positiony;

		}

		public void apparaitre() {
			image(ImageHero, x, y, 200, 200);

		}

		public void deplacer() {

			if (keyPressed) {

				if (key == 'z' || key == 'Z') {

					y -= vitessey;

				}

				if (key == 'd' || key == 'D') {

					x += vitessex;

				}
				if (key == 'q' || key == 'Q') {

					x -= vitessex;

				}
				if (key == 's' || key == 'S') {

					y += vitessey;
				}
			}
		}
	}

	class Vaisseau_Mechant {
		PImage ImageMechant;
		int i;
		int x;
		float y;
		int speed;

		Vaisseau_Mechant(String image, int positionx, float positiony) {
			ImageMechant = loadImage(image);
			x = positionx;
			y = positiony;

		}

		public void apparaitre() {
			image(ImageMechant, x, y, 250, 250);

		}

		public void aleatoire() {
			// random(5, 10) returns a float below 10, so the cast gives 5 to 9 pixels per frame.
			speed = (int) random(5, 10);

		}

		public void move() {

			x = x - speed;
			// -250 matches the drawn width, so the reset waits until the ship has fully left the
			// screen.
			if (x < -250) {
				retour = 1;
			}

		}

		public void replacer() {
			retour = 0;
			Vmechant = new Vaisseau_Mechant("mechant.png", width, random(10, 900));
			// the replacement ship needs its own speed, otherwise it never moves
			Vmechant.aleatoire();

		}

	}

	int retour = 0;
	int t = 0;
	int score = 0;

	class Tir {
		
		PImage imagetir;
		String style;
		int tirx;
		int tiry;
		int sortie = 0;
		float r;
		float g;
		float b;
		int pixel;

		Tir(String style, int positiontirx, int positiontiry) {

			imagetir = loadImage(style);
			tirx = positiontirx;
			tiry = positiontiry;
		}

		public void style() {
			image(imagetir, tirx, tiry, 200, 200);

		}

		public void move() {
			tirx += 10;

			if (tirx >= width) {
				sortie = 1;

			}
		}

		public void touche() {
			
			

			// Samples one pixel past the right edge of the 200-wide shot image, at its vertical
			// middle; a shot at (300, 400) reads (501, 500).
			pixel = get(tirx + 201, tiry + 100);

			r = red(pixel);
			g = green(pixel);
			b = blue(pixel);

			// hit when the pixel just ahead of the shot has the enemy ship's colour
			if ((r >= 142 && r <= 189
					&& g >= 142 && g <= 189
					&& b >= 158 && b <= 189)) {

				println("touché");

				Vmechant.replacer();
				score += 100;
				

			}
		}
		
		public int creeScore() {
			
				return score;
				
			

		}
	}

	static public void main(String[] passedArgs) {
		String[] appletArgs = new String[] { "Galack_lick" };
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
		} else {
			PApplet.main(appletArgs);
		}
	}

}
