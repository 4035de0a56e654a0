/*
 * One numbered square of the 1–90 board: a black-bordered panel with a centered bold label. It is
 * white until cambiaAUsado turns it red, and ponerInactivo makes it white again. Only the panel
 * background changes; the label keeps its default colors.
 */
package zenlano.gui.tablero;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class Celda extends JPanel {

	private JLabel etiqueta;
	private Color usado = new Color(255, 0, 0);
	private Color sinUsar = new Color(255, 255, 255);
	private Color letraSinUsar = new Color(0, 0, 0);
	private Color letraUsada = new Color(0, 0, 0);
	
	public Celda(int num) {
		super();
		
		this.etiqueta = new JLabel("" + num);
		etiqueta.setHorizontalAlignment(SwingConstants.CENTER);
		etiqueta.setVerticalAlignment(SwingConstants.CENTER);
		
		java.awt.Font fuente = new java.awt.Font("Tahoma", Font.BOLD, 40);
		etiqueta.setFont(fuente);
		this.setBackground(sinUsar);
		this.setLayout(new BorderLayout());
		this.add(etiqueta, BorderLayout.CENTER);
		
		Border borde = new LineBorder(Color.black,1,false);
		setBorder(borde);
	}
	
	/**
	 * Hides or shows the label together with the panel.
	 */
	public void setVisible(boolean visible) {
		etiqueta.setVisible(visible);
		super.setVisible(visible);
	}

	public void cambiaAUsado() {
		this.setBackground(usado);
		
	}

	void ponerInactivo() {
		this.setBackground(sinUsar);		
	}

	/**
	 * Chooses the font from the width alone. Widths above 1200 get 40 points and all others get
	 * 30, so 1280 gives 40 and 1024 gives 30.
	 */
	public void setAutoFontSize(Dimension di) {
		int windowX =  di.width;
        if (windowX > 1200) {
                java.awt.Font fuente = new java.awt.Font("Tahoma", Font.BOLD, 40);
                etiqueta.setFont(fuente);
        } else {
                java.awt.Font fuente = new java.awt.Font("Tahoma", Font.BOLD, 30);
                etiqueta.setFont(fuente);
        }

	}

}
