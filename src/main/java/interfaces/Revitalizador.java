package interfaces;

/** Poder do Revitalizador: transforma o poder em vida */
public interface Revitalizador {

    void ativarRevitalizador(boolean ativarRevitalizador);
}
