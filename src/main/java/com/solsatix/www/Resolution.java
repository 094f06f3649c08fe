package com.solsatix.www;

public class Resolution {

	Game game;
	Mouse mouse = new Mouse();
	int level;

	public static void main(String[] args) {

	}

	public void change() {

		// Each call while the level is above 5 and chance above 20 lowers the game's chance by 20,
		// which makes spawns more likely and keeps the spawn roll's bound above 0.
		if (game.level > 5 && game.chance > 20) {
			game.chance -= 20;
		}
	}

	public boolean ifCollide(Mouse m, Mouse m1) {
		boolean collide = false;

		if (m.rX + m.mouse_height > m1.rX && m.rY < m1.rY + m1.mouse_width)
			collide = true;
		if (m.rX + m.mouse_height > m1.rX && m.rY + m.mouse_width < m1.rY)
			collide = true;
		return collide;
	}

}
