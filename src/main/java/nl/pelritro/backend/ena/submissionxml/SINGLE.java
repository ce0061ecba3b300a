/*
 * Declares no fields or methods, so only its type can signal anything.
 */
package nl.pelritro.backend.ena.submissionxml;

public class SINGLE {
}
