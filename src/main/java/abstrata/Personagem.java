package abstrata;

import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public abstract class Personagem
{
    protected int x, y;
    
    protected int dirX, dirY;
    
    protected JPanel tela;
    
    private Image imagem;

    //Construtor
    public Personagem(String nomeImagem, JPanel tela, int px, int py)
    {
        this.tela = tela;
        this.x = px;
        this.y = py;
        alterarImagem(nomeImagem);
    }
    
    //Troca a imagem do personagem (ex.: escudo de força ligado e desligado)
    public void alterarImagem(String nomeImagem)
    {
        imagem = new ImageIcon(getClass().getResource(nomeImagem)).getImage();
    }
    
    //Move o personagem na direção das teclas sem deixá-lo sair da tela
    public void mover()
    {
        x = Math.max(0, Math.min(x + dirX, tela.getWidth() - getLargura()));
        y = Math.max(0, Math.min(y + dirY, tela.getHeight() - getAltura()));
    }
    
    public Image getImagem()
    {
        return imagem;
    }
    
    public int getX()
    {
        return x;
    }
    
    public int getY()
    {
        return y;
    }
    
    public void setY(int y)
    {
        this.y = y;
    }
    
    public void incrementaY(int inc)
    {
        y += inc;
    }
    
    public int getLargura()
    {
        return imagem.getWidth(null);
    }
    
    public int getAltura()
    {
        return imagem.getHeight(null);
    }
    
    //Retângulo ocupado pelo personagem, usado nas colisões
    public Rectangle getLimites()
    {
        return new Rectangle(x, y, getLargura(), getAltura());
    }
}
