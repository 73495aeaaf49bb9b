// Stand-in for the obfuscated message runtime's extension registry (ExtensionRegistryLite): holds
// nothing, since no message here has extensions.
package app.game;

public final class ang {
}
