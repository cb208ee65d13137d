package rajawali.parser;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). Named by the game's unused
 * export helper only; it reads no file.
 */
public class ObjParser extends AParser {

	public AParser parse() throws ParsingException {
		return this;
	}
}
