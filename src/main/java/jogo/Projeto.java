/*
 * Passes the project title and description to DialogoDeTexto, which shows them in a dialog with a
 * Fechar button.
 */
package jogo;

import java.awt.Frame;

//Janela que apresenta o projeto
public class Projeto extends DialogoDeTexto
{
    //Construtor
    public Projeto(Frame parent, boolean modal)
    {
        super(parent, modal, "Projeto",
            "<b>IMPÉRIO2D DARK VERSION - Brandt's Revenge</b><br><br>"
            + "Jogo de tiro com rolagem lateral, feito em Java com Swing.<br>"
            + "Escolha Tux, Duke ou Puffy e enfrente as joaninhas e os chefões.");
    }
}
