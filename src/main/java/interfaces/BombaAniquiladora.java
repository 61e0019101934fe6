package interfaces;

/** Poder da Bomba Aniquiladora: destrói todos os inimigos */
public interface BombaAniquiladora {

    void ativarBombaAniquiladora();
}
