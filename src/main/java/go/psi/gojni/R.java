package go.psi.gojni;

public final class R {
    private R() {}
}
