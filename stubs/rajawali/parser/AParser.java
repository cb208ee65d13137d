package rajawali.parser;

import rajawali.BaseObject3D;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). The model parsers' base; the
 * game only names it in its unused export helper, so nothing is parsed.
 */
public abstract class AParser {

	protected BaseObject3D mRootObject = new BaseObject3D();

	public abstract AParser parse() throws ParsingException;

	public BaseObject3D getParsedObject() {
		return mRootObject;
	}

	public static class ParsingException extends Exception {
		private static final long serialVersionUID = 1L;
	}
}
