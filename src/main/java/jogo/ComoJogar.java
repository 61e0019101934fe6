/*
 * Supplies the fixed rules text to DialogoDeTexto, which shows it in a non-resizable dialog with a
 * Fechar button.
 */
package jogo;

import java.awt.Frame;

//Janela com as regras do jogo
public class ComoJogar extends DialogoDeTexto
{
    //Construtor
    public ComoJogar(Frame parent, boolean modal)
    {
        // The text uses HTML bold and line-break tags because the superclass wraps it in html tags
        // for a JLabel, where plain newlines would not break lines.
        super(parent, modal, "Como jogar",
            "<b>Teclas</b><br>"
            + "Setas: movem o personagem<br>"
            + "C: dispara o canhão de plasma<br>"
            + "R: Revitalizador (Duke e Tux) - o Poder vira Vida, até Vida 100<br>"
            + "E: Escudo de Força (Duke e Puffy) - custa 50 de Poder e deixa o personagem invencível por um tempo<br>"
            + "B: Bomba Aniquiladora (Puffy e Tux) - exige Poder 100 e destrói todos os inimigos<br><br>"
            + "<b>Perde Vida</b><br>"
            + "Encostar numa joaninha: -25; tiro de joaninha: -10<br>"
            + "Encostar no chefão: -50; tiro do chefão: -20<br>"
            + "Com Vida 0 o jogo acaba.<br><br>"
            + "Cada inimigo destruído vale 1 ponto e 5 de Poder. A cada 10 pontos chega um chefão.");
    }
}
