package rajawali.util;

import java.io.File;

import rajawali.BaseObject3D;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). Named by the game's unused
 * export helper only; it writes no file.
 */
public class MeshExporter {

	public enum ExportType { SERIALIZED }

	public MeshExporter(BaseObject3D object) {
	}

	public void setExportDirectory(File dir) {
	}

	public void export(String fileName, ExportType type) {
	}
}
