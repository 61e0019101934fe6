package objetos;

import abstrata.Jogador;

import interfaces.EscudoDeForca;
import interfaces.Revitalizador;

import javax.swing.JPanel;

import jogo.Jogo;

public class Duke extends Jogador implements EscudoDeForca, Revitalizador {

    //O Jogo em si
    private Jogo jogo;
    public long tempoInicial;

    public Duke(String nomeImagem, JPanel tela, int x, int y, Jogo jogo) {
        super(nomeImagem, tela, x, y);
        this.jogo = jogo;
    }
    
    /**
     * Ativa o escudo de força consumindo 50 de poder.
     */
    @Override
    public void ativarEscudoDeForca(boolean ativarEscudoDeForca) {
        // The shield only triggers while the player is not already invincible, so repeated presses
        // cannot drain another 50 power.
        if (!this.invencibilidade) {
            int porcentagemPodereForca = this.jogo.jProgressBarPoder.getValue(); //Campo de força requer 50u de poder
            if (porcentagemPodereForca >= 50) {
                this.invencibilidade = true;
                this.alterarImagem("/imagens/dukeescudo.png"); //Muda imagem para imagem com campo de força
                this.jogo.jProgressBarPoder.setValue(porcentagemPodereForca - 50); //Drena a força do campo de força
            }
        }
    }

    @Override
    public void ativarRevitalizador(boolean ativar) {
        int porcentagemVidadoJogador = this.jogo.jProgressBarVida.getValue();
        int porcentagemPoderJogador = this.jogo.jProgressBarPoder.getValue();
        // Nothing happens with an empty power bar or full life, so power is never spent for no
        // gain.
        if ((porcentagemPoderJogador > 0) && (porcentagemVidadoJogador < 100)) {
            // Power converts one-to-one into life. For example, life 70 plus power 50 gives 120,
            // so life caps at 100 and 20 power remains.
            int revitalizador = porcentagemVidadoJogador + porcentagemPoderJogador;
            if (revitalizador > 100) { //Se revitalizador for maior que 100.
                this.jogo.jProgressBarVida.setValue(100); //Vida do jogador é 100
                this.jogo.jProgressBarPoder.setValue(revitalizador - 100); //Poder é o excedente do revitalizador
            } else { //Se não
                this.jogo.jProgressBarVida.setValue(revitalizador); //Vida do jogador é a soma do poder com a vida
                this.jogo.jProgressBarPoder.setValue(0); //O poder estará zerado, pois todo vai ser usado para ativar revitalizador
            }
        }
    }
}
