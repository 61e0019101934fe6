/*
 * Base class for player-controlled characters. Arrow keys set a direction on one axis while held
 * and clear it on release, C fires plasma shots, and R, E and B trigger powers. Live shots sit in
 * a list whose size is capped by a shot limit. The character speed, shot speed and shot limit can
 * be raised while the game runs through the increment methods. Power keys check the concrete
 * subclass, so a key does nothing for a character that lacks that power.
 */
package abstrata;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JPanel;

import objetos.CanhaoDePlasma;
import objetos.Duke;
import objetos.Puffy;
import objetos.Tux;

public abstract class Jogador extends Personagem
{
    /**
     * dispararCanhao adds shots here and compares the list size against numeroDeTiros, so once the
     * cap is reached no shot fires until entries are removed.
     */
    public ArrayList<CanhaoDePlasma> vetorCanhaoDePlasma;
    
    protected boolean invencibilidade;

    protected boolean ativarBombaAniquiladora;
    
    protected boolean ativarRevitalizador;
    
    /**
     * One is added to this for each new shot, so the default of 2 gives shots a speed of 3.
     */
    private int velocidadeTiro = 2;
    
    /**
     * Read only when an arrow key is pressed, so a raise takes effect on the next press, not on a
     * key already held.
     */
    private int velocidadePersonagem = 1;
    
    private int numeroDeTiros;

    //Construtor
    public Jogador(String nomeImagem, JPanel tela, int px, int py)
    {
        super(nomeImagem, tela, px, py);
        vetorCanhaoDePlasma = new ArrayList<CanhaoDePlasma>();
        invencibilidade = false;
        ativarBombaAniquiladora = false;
        // By default at most 5 shots can be live at once.
        numeroDeTiros = 5;
        ativarRevitalizador = false;
    }
    
    //Método designado a informar que tecla foi pressionada
    public void teclaPressionada(KeyEvent evento)
    {
        int tecla = evento.getKeyCode();
        
        switch (tecla)
        {
            case KeyEvent.VK_UP:
                this.dirY = -velocidadePersonagem;
                break;
            case KeyEvent.VK_DOWN:
                this.dirY = velocidadePersonagem;
                break;
            case KeyEvent.VK_LEFT:
                this.dirX = -velocidadePersonagem;
                break;
            case KeyEvent.VK_RIGHT:
                this.dirX = velocidadePersonagem;
                break;
            case KeyEvent.VK_C:
                //Invocando o método disparar canhão
                dispararCanhao();
                break;
            case KeyEvent.VK_R:
                // Puffy has no branch here, so R does nothing for it.
                if(this instanceof Duke)
                {
                    ((Duke)this).ativarRevitalizador(true);
                }
                else if(this instanceof Tux)
                {
                    ((Tux)this).ativarRevitalizador(true);
                }
                break;
            case KeyEvent.VK_E:
                // Tux has no branch here, so E does nothing for it.
                if(this instanceof Duke)
                {
                    ((Duke)this).ativarEscudoDeForca(true);
                }
                else if(this instanceof Puffy)
                {
                    ((Puffy)this).ativarEscudoDeForca(true);
                }
                break;
            case KeyEvent.VK_B:
                // These call the subclasses' no-argument methods, not the boolean setter below;
                // Duke has no branch, so B does nothing for it.
                if(this instanceof Puffy)
                {
                    ((Puffy)this).ativarBombaAniquiladora();
                }
                else if(this instanceof Tux)
                {
                    ((Tux)this).ativarBombaAniquiladora();
                }
                break;
        }
    }
    
    //Método designado a informar que tecla foi solta
    public void teclaSolta(KeyEvent evento) 
    {
        int tecla = evento.getKeyCode();
        
        switch (tecla)
        {
            // Release clears the whole axis, so releasing UP while DOWN is still held stops
            // vertical motion until DOWN is pressed again.
            case KeyEvent.VK_UP:
                this.dirY = 0;
                break;
            case KeyEvent.VK_DOWN:
                this.dirY = 0;
                break;
            case KeyEvent.VK_LEFT:
                this.dirX = 0;
                break;
            case KeyEvent.VK_RIGHT:
                this.dirX = 0;
                break;
        }
    }
    
    public void incrementarVelocidadeTiro(int v)
    {
        // Negative values are not rejected.
        velocidadeTiro += v;
    }
    
    public void incrementarVelocidadePersonagem(int vp)
    {
        velocidadePersonagem += vp;
    }
    
    public void incrementarNumeroDeDisparos(int d)
    {
        numeroDeTiros += d;
    }
    
    //MÉTODO QUE ATIVA O CANHÃO
    public void dispararCanhao()
    {
        // Example: with numeroDeTiros at 5 and five shots in the list, pressing C adds nothing.
        if(vetorCanhaoDePlasma.size() < numeroDeTiros)
        {
            // The shot starts at the character's right edge, at half its height minus 7.
            vetorCanhaoDePlasma.add(new CanhaoDePlasma("/imagens/plasma.png", tela, x + this.getLargura(), y + (this.getAltura() / 2) - 7, velocidadeTiro + 1));
        }
    }
    
    public ArrayList<CanhaoDePlasma> obterCanhao()
    {
        // Returns the field's own list, so removals by callers free shot slots for dispararCanhao.
        return vetorCanhaoDePlasma;
    }
    
    public void setInvencibilidade(boolean i)
    {
        invencibilidade = i;
    }
    
    public boolean obterInvencibilidade()
    {
        return invencibilidade;
    }
    
    public void ativarBombaAniquiladora(boolean b)
    {
        ativarBombaAniquiladora = b;
    }
    
    public boolean obterAtivarBomba()
    {
        return ativarBombaAniquiladora;
    }
    
    public void ativarRevitalizador(boolean r)
    {
        ativarRevitalizador = r;
    }
    
    public boolean obterRevitalizador()
    {
        return ativarRevitalizador;
    }
}
