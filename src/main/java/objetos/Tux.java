package objetos;

import abstrata.Jogador;

import interfaces.BombaAniquiladora;
import interfaces.Revitalizador;

import javax.swing.JPanel;

import jogo.Jogo;

public class Tux extends Jogador implements Revitalizador, BombaAniquiladora {

    //O Jogo em si
    private Jogo jogo;
    public long tempoteste;

    public Tux(String nomeImagem, JPanel tela, int x, int y, Jogo jogo) {
        super("/imagens/tux.png", tela, x, y);
        this.jogo = jogo;
    }

    @Override
    public void ativarRevitalizador(boolean ativarRevitalizador) {
        int porcentagemVidadoJogador = this.jogo.jProgressBarVida.getValue();
        int porcentagemPoderJogador = this.jogo.jProgressBarPoder.getValue();
        // This is skipped when power is 0 or life is full, so nothing is spent for no gain.
        if ((porcentagemPoderJogador > 0) && (porcentagemVidadoJogador < 100)) {
            // For example, life 40 plus power 30 gives life 70 and power 0. Life 90 plus power 30
            // gives life 100 and keeps 20 power.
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

    /**
     * BombaAniquiladora exige a barra de poder cheia e consome todo o poder da barra
     */
    @Override
    public void ativarBombaAniquiladora() {
        // A bomb that is already armed is not re-armed and does not consume power again.
        if (!this.ativarBombaAniquiladora) {
            int porcentagemPodereForca = this.jogo.jProgressBarPoder.getValue(); //Bomba requer 100u de poder
            // Only a completely full bar of 100 arms the bomb. Any lower value leaves both the
            // power and the flag untouched.
            if (porcentagemPodereForca == 100) {
                this.ativarBombaAniquiladora = true;
                this.jogo.jProgressBarPoder.setValue(0); //Drena todo o poder da barra
            }
        }
    }
}
