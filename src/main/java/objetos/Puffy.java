package objetos;

import abstrata.Jogador;

import interfaces.BombaAniquiladora;
import interfaces.EscudoDeForca;

import javax.swing.JPanel;

import jogo.Jogo;

public class Puffy extends Jogador implements BombaAniquiladora, EscudoDeForca {

    //O Jogo em si
    private Jogo jogo;
    public long tempoInicial;

    public Puffy(String nomeImagem, JPanel tela, int x, int y, Jogo jogo) {
        super("/imagens/puffy.png", tela, x, y);
        this.jogo = jogo;
    }

    /**
     * BombaAniquiladora exige a barra de poder cheia e consome todo o poder da barra
     */
    @Override
    public void ativarBombaAniquiladora() {
        // A bomb that is already flagged is not armed again and does not consume power a second
        // time.
        if (!this.ativarBombaAniquiladora) {
            int porcentagemPodereForca = this.jogo.jProgressBarPoder.getValue(); //Bomba requer 100u de poder
            // Only exactly 100 arms the bomb. At 99 power, neither the flag nor the bar changes.
            if (porcentagemPodereForca == 100) {
                this.ativarBombaAniquiladora = true;
                this.jogo.jProgressBarPoder.setValue(0); //Drena todo o poder da barra
            }
        }
    }

    /**
     * Ativa o escudo de força consumindo 50 de poder.
     */
    @Override
    public void ativarEscudoDeForca(boolean ativarEscudoDeForca) {
        // The shield only triggers while the player is not already invincible, so a second
        // activation cannot drain another 50.
        if (!this.invencibilidade) {
            int porcentagemPodereForca = this.jogo.jProgressBarPoder.getValue(); //Campo de força requer 50u de poder
            // For example, power 80 leaves 30 after activation. Below 50, nothing changes,
            // including the image.
            if (porcentagemPodereForca >= 50) {
                this.invencibilidade = true;
                this.alterarImagem("/imagens/puffyescudo.png"); //Muda imagem para imagem com campo de força
                this.jogo.jProgressBarPoder.setValue(porcentagemPodereForca - 50); //Drena a força do campo de força
            }
        }
    }
}
