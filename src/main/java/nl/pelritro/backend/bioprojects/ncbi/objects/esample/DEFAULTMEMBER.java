package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

/**
 * The pool member used when a read carries no member of its own. It carries the same keys as
 * MEMBER.
 */
public class DEFAULTMEMBER extends MEMBER {
}
