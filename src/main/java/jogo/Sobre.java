package jogo;

import java.awt.Frame;

//Janela com os créditos do jogo
public class Sobre extends DialogoDeTexto
{
    //Construtor
    public Sobre(Frame parent, boolean modal)
    {
        super(parent, modal, "Autores",
            "<b>IMPÉRIO2D DARK VERSION - Brandt's Revenge</b><br><br>"
            + "Desenvolvido pela equipe do Império2D.");
    }
}
