package objetos;

import abstrata.Personagem;

import java.util.Random;

import javax.swing.JPanel;

/**
 * Classe do canhão de plasma
 */
public class CanhaoDePlasma extends Personagem {

    //Velocidade do canhão do chefão
    private int velocidadeTiro = 2;
    private boolean visivel;
    private Random r = new Random();
    //Dano do canhão
    private int dano = r.nextInt(10) + 1;
    //Salva vida do canhão
    public int vidaTiroChefao;

    public CanhaoDePlasma(String nomeImagem, JPanel tela, int x, int y, int velocidadeTiro) {
        super(nomeImagem, tela, x, y);
        this.visivel = true;
        this.velocidadeTiro = velocidadeTiro;
        this.vidaTiroChefao = r.nextInt(5);
    }

    /**
     * Retorna se tiro está visivel. Quando o tiro sai da tela se torna invisível
     */
    public boolean visibilidadeTiro() {
        return this.visivel;
    }

    public int obterDanoCanhaoDePlasma() {
        return this.dano;
    }

    public void decrementaVidaTiroChefao(int dec) {
        this.vidaTiroChefao -= dec;
    }

    public int obterVidaTiroChefao() {
        return vidaTiroChefao;
    }

    /**
     * Se direcao true (Atira para direita)
     * Se direcao false (Atira para a esquerda) 
     */
    public void dispararCanhaoDePlasma(boolean direcao) {
        if (direcao) {
            this.x += velocidadeTiro;
            if (this.x > this.tela.getWidth()) {
                this.visivel = false;
            }
        } else {
            this.x -= velocidadeTiro;
            if (this.x < 0) {
                this.visivel = false;
            }
        }
    }

    /**
     * Se direcao true (Atira para esquerda superior)
     * Se direcao false (Atira para a esquerda inferior)
     */
    public void dispararCanhaoChefao(boolean direcao) {
        if (direcao) {
            this.x -= velocidadeTiro;
            this.y -= velocidadeTiro / 2;
            if (this.x < 0 || this.y < 0) {
                this.visivel = false;
            }
        } else {
            this.x -= velocidadeTiro;
            this.y += velocidadeTiro / 2;
            if (this.x < 0 || this.y > this.tela.getHeight()) {
                this.visivel = false;
            }
        }
    }
}
