/**
 * Empty subclass; all behaviour comes from TelsaRel.CRunTelsaRel.
 */
@SuppressWarnings("unused")
public class CRunTelsaRel extends TelsaRel.CRunTelsaRel {}
