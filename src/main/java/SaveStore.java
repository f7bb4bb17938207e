import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The saved settings: the chosen character and the player's name, kept as one record.
 */
public class SaveStore
{
	private static final String STORE_NAME = "settings";
	/** The first record added to a store gets the ID 1; it is the only one. */
	private static final int RECORD_ID = 1;

	public void save(int selected, String name)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// Layout: an int choice, a boolean name flag, then the name in modified UTF-8 only
			// when the flag is set. load reads in this same order.
			out.writeInt(selected);
			// The name may still be null before the player gives one.
			out.writeBoolean(name != null);
			if (name != null)
				out.writeUTF(name);
			byte[] data = bytes.toByteArray();

			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			try
			{
				// The first save adds record 1 and later saves overwrite it, so the store never
				// holds more than one record.
				if (store.getNumRecords() == 0)
					store.addRecord(data, 0, data.length);
				else
					store.setRecord(RECORD_ID, data, 0, data.length);
			}
			finally
			{
				store.closeRecordStore();
			}
		}
		catch (Exception e)
		{
			// A failure loses this save; only the stack trace is left.
			e.printStackTrace();
		}
	}

	/**
	 * Returns { selected as text, name }, or null when nothing was saved.
	 */
	public String[] load()
	{
		try
		{
			// Opening with create set gives an empty store on a first launch, which load reports
			// as null.
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			try
			{
				if (store.getNumRecords() == 0)
					return null;
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(RECORD_ID)));
				// The choice comes back as text: 1 gives "1", as the tests compare.
				String selected = Integer.toString(in.readInt());
				return new String[] { selected, in.readBoolean() ? in.readUTF() : null };
			}
			finally
			{
				store.closeRecordStore();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
