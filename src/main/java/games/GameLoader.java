/*
 * Loads game definitions from the raw resource named games, a UTF-8 JSON array of objects, into a
 * map keyed by game id. The constructor finds the resource and calls loadGames, which runs
 * readGames. That reads each object with readGame, which hands the settings and gameFeedback
 * arrays to readSettings and readFeedbacks. Unknown keys are skipped at every level, so extra JSON
 * fields do no harm. getGame then looks games up by id.
 */
package games;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import util.counter.CyclingCounter;

@SuppressLint("UseSparseArrays")
public class GameLoader {

    /**
     * Keys are autoboxed Integers. A later game with the same id replaces an earlier one.
     */
    private Map gamesById = new HashMap();

    public GameLoader(Context ctx) {
        int id = ctx.getResources().getIdentifier("games", "raw", ctx.getPackageName());

        // getIdentifier returns 0 when no such resource exists. In that case the map stays empty
        // and getGame returns null for every id.
        if (id == 0) {
            Log.e(getClass().getName(), "Json not found: games.json");
        }
        else {
            loadGames(ctx.getResources().openRawResource(id));
        }
    }

    public Game getGame(int gameId) {
        return gamesById.containsKey(gameId) ? (Game) gamesById.get(gameId) : null;
    }

    public Game readGame(JsonReader reader) throws IOException {
        Game game = new Game();
        // Every beginObject must be matched by endObject once all names are consumed, or the
        // reader is left out of step.
        reader.beginObject();

        while(reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("gameID")) {
                game.setGameId(reader.nextInt());
            } else if (name.equals("tasksTodo")) {
                game.setTasksTodo(reader.nextInt());
            } else if (name.equals("silentSuccessDelay")) {
                game.setSilentSuccessDelay(reader.nextDouble());
            } else if (name.equals("settings")) {
                readSettings(game, reader);
            } else if (name.equals("gameFeedback")) {
                readFeedbacks(game, reader);
            } else {
                // skipValue consumes a whole value, including nested arrays and objects, so the
                // next nextName call lines up.
                reader.skipValue();
            }
        }

        reader.endObject();
        return game;
    }

    public void readFeedbacks(Game game, JsonReader reader) throws IOException {
        String name = null;
        AudioFeedback audioFeedback = game.getAudioFeedback();
        boolean random = false;
        int maximum = 0;
        int min = 0;
        int interval = 1;

        // Expects an array of objects. Entries without a name are read but not registered.
        reader.beginArray();

        while (reader.hasNext()) {

            reader.beginObject();
            while ((reader.hasNext())) {
                String key = reader.nextName();
                if (key.equals("name")) {
                    name = reader.nextString();
                } else if (key.equals("maximum")) {
                    maximum = reader.nextInt();
                } else if (key.equals("min")) {
                    min = reader.nextInt();
                }  else if(key.equals("interval")) {
                    interval = reader.nextInt();
                } else if (key.equals("random")) {
                    random = reader.nextBoolean();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();

            if (name != null) {
                CyclingCounter counter = random ? new CyclingCounter(maximum, min, Integer.MIN_VALUE, interval) : new CyclingCounter(interval);
                audioFeedback.addInterval(name, counter);
            }
        }
        reader.endArray();
    }

    public void readGames(JsonReader reader) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            Game game = readGame(reader);
            // A game enters the map only after its whole object has been read.
            gamesById.put(game.getGameId(), game);
        }
        reader.endArray();
    }

    public void loadGames(InputStream in) {
        JsonReader reader = null;

        // A read error stops parsing and is printed. Games already stored stay in the map.
        try {
            reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
            readGames(reader);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the JsonReader also closes the InputStreamReader and the stream beneath it.
            // A failure on close is ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }

        }

    }

    public void readSettings(Game game, JsonReader reader) throws IOException {
        String name = null;
        String[] segments = null;
        String defaultValue = null;
        String title = null;
        String audio = null;

        reader.beginArray();
        while (reader.hasNext()) {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals("name")) {
                    name = reader.nextString();
                } else if (key.equals("segments") && reader.peek() != JsonToken.NULL) {
                    segments = readSegments(reader);
                } else if (key.equals("default")) {
                    defaultValue = reader.nextString();
                } else if (key.equals("title")) {
                    title = reader.nextString();
                } else if (key.equals("audio")) {
                    audio = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();

            // Settings without a name are dropped after being read.
            if (name != null) {
                GameItem item = new GameItem(name, segments, defaultValue, title, audio);
                game.getSettingItems().add(item);
             }
        }
        reader.endArray();
    }

    /**
     * Collects the array's values as strings, in order, into a String array.
     */
    public String[] readSegments(JsonReader reader) throws IOException {
        List segments = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            segments.add(reader.nextString());
        }
        reader.endArray();

        return (String[]) segments.toArray(new String[segments.size()]);
    }
}
