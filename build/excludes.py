#!/usr/bin/env python3
"""Dev tool (not run by the build): finds build/compile-excludes.txt by compiling.

usage: python3 build/excludes.py [--retry PREFIX ...]
  Runs `mvn compile` and adds every file of src/main/java that kotlinc or javac reports an error in to
  build/compile-excludes.txt, then compiles again, until the build compiles. With --retry, the listed
  entries that start with one of the prefixes are first taken off the list, so that those that now
  compile stay off it. Errors outside src/main/java (stubs/, generated R) stop it: mend those first.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'compile-excludes.txt')
FILTERED = os.path.join(ROOT, 'target', 'filtered-src') + '/'
KT = re.compile(r'^\[ERROR\] file://(\S+?):\d+:\d+ ')
JAVA = re.compile(r'^\[ERROR\] (/\S+?\.java):\[\d+,\d+\] ')


def read_list():
    with open(LIST) as f:
        return [l.rstrip('\n') for l in f]


def write_list(lines):
    head = [l for l in lines if not l.strip() or l.startswith('#')]
    body = sorted({l for l in lines if l.strip() and not l.startswith('#')})
    with open(LIST, 'w') as f:
        f.write('\n'.join(head + body) + '\n')


def failing_files():
    out = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=ROOT, capture_output=True, text=True).stdout
    with open(os.path.join(ROOT, 'target', 'excludes-last.log'), 'w') as f:
        f.write(out)
    files, other = set(), []
    for line in out.splitlines():
        m = KT.match(line) or JAVA.match(line)
        if not m:
            continue
        path = m.group(1)
        if path.startswith(FILTERED):
            files.add(path[len(FILTERED):])
        else:
            other.append(line)
    ok = 'BUILD SUCCESS' in out
    if not ok and not files:
        other += [l for l in out.splitlines() if l.startswith('[ERROR]')][:20]
    return ok, files, other


def main(argv):
    lines = read_list()
    if '--retry' in argv:
        prefixes = argv[argv.index('--retry') + 1:]
        lines = [l for l in lines if not any(l.startswith(p) for p in prefixes)]
        write_list(lines)
    rounds = 0
    while True:
        rounds += 1
        ok, files, other = failing_files()
        if ok:
            print(f'compiles after {rounds} round(s); {len([l for l in read_list() if l.strip() and not l.startswith("#")])} files left out')
            return 0
        if other:
            print('errors outside src/main/java:\n' + '\n'.join(other[:40]))
            return 1
        print(f'round {rounds}: {len(files)} more files left out', flush=True)
        write_list(read_list() + sorted(files))


if __name__ == '__main__':
    sys.exit(main(sys.argv[1:]))
