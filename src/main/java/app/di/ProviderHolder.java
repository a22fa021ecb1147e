package app.di;

/**
 * Holds 29 mutable provider proxies, provider0 to provider28; there is no constructor, so each
 * stays null until assigned from outside.
 */
public final class ProviderHolder implements lifecycle.ViewModelGraph, generated.GeneratedGraph {
    public ProviderProxy provider0;
    public ProviderProxy provider1;
    public ProviderProxy provider10;
    public ProviderProxy provider11;
    public ProviderProxy provider12;
    public ProviderProxy provider13;
    public ProviderProxy provider14;
    public ProviderProxy provider15;
    public ProviderProxy provider16;
    public ProviderProxy provider17;
    public ProviderProxy provider18;
    public ProviderProxy provider19;
    public ProviderProxy provider2;
    public ProviderProxy provider20;
    public ProviderProxy provider21;
    public ProviderProxy provider22;
    public ProviderProxy provider23;
    public ProviderProxy provider24;
    public ProviderProxy provider25;
    public ProviderProxy provider26;
    public ProviderProxy provider27;
    public ProviderProxy provider28;
    public ProviderProxy provider3;
    public ProviderProxy provider4;
    public ProviderProxy provider5;
    public ProviderProxy provider6;
    public ProviderProxy provider7;
    public ProviderProxy provider8;
    public ProviderProxy provider9;
}
