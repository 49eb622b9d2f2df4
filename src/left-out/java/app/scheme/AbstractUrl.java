/*
 * Abstract Serializable base that implements hc.c_2 and declares no members.
 */
package app.scheme;

import java.io.Serializable;

public abstract class AbstractUrl implements hc.c_2, Serializable {
}
