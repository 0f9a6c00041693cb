#!/usr/bin/env bash
# Starts the app: the stand-in server of stubs/server on port 8087, then the app under Robolectric
# from its launcher, doing the steps given, for example: ./start.sh chapter 2 exercise 1 back
set -euo pipefail
cd "$(dirname "$0")"
java stubs/server/StubServer.java 8087 stubs/server/files &
server=$!
trap 'kill $server' EXIT
sleep 2
ADS_SETTINGS_URL=http://127.0.0.1:8087/ads_settings.json \
  mvn -B -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$*"
